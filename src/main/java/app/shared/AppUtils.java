/*
 * Groups static helpers with one multi-purpose object. The static methods turn Base64, hex or
 * UTF-8 text into okio ByteStrings, pick the closest font in a family, remove whole emoji spans
 * during text deletion and update the online-status bar of MainActivity. Each instance carries a
 * kind number set at construction, and several interface methods branch on it to decide which
 * ViewModel, provider value, collection or toString result they return. Methods that do not read
 * kind behave the same for every instance.
 */
package app.shared;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.emoji2.text.EmojiSpan;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.bratanix.android.bobapp.MainActivity;
import com.bratanix.android.bobapp.R;

import androidx.navigation.NavControllerViewModel;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Level;

import com.google.android.material.internal.ViewUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import inject.Provider;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okio.ByteString;

import org.greenrobot.eventbus.Logger;

public final class AppUtils implements Provider, Logger, Consumer, ViewUtils.OnApplyWindowInsetsListener, ViewModelProvider.Factory, ObjectConstructor, Preference.SummaryProvider {
    public static AppUtils instanceB;
    public static AppUtils instanceC;
    public static AppUtils instanceD;
    public static AppUtils instanceE;
    /**
     * Set once in the constructor. create checks for 19, get for 5, construct for 21 to 24 and
     * toString for 11.
     */
    public final int kind;
    public AppUtils(int kind) {
        this.kind = kind;
    }
    /**
     * Default instances use kind 1, which matches none of the special cases in the interface
     * methods.
     */
    public AppUtils(){
        this.kind = 1;
        new ConcurrentHashMap<>();
    }
    // Returns null when the input is not valid Base64.
    public static ByteString decodeBase64(String str) {
        int value;
        Intrinsics.checkNotNullParameter(str, "<this>");
        byte[] table = app.io.streams.Base64.STANDARD_ALPHABET;
        // Trailing padding and whitespace are trimmed first so they are not counted as data
        // characters; for "TWE=" this leaves length 3.
        int length = str.length();
        while (length > 0) {
            char charAt = str.charAt(length - 1);
            if (charAt != '=' && charAt != '\n' && charAt != '\r' && charAt != ' ' && charAt != '\t') {
                break;
            }
            length--;
        }
        // This is an upper bound on the output size: each character carries 6 bits, so 3
        // characters give 18 bits and room for 2 bytes. Whitespace inside the text can make the
        // real output shorter.
        byte[] out = new byte[(int) ((length * 6L) / 8L)];
        int word = 0;
        int charCount = 0;
        int outPos = 0;
        for (int pos = 0; pos < length; pos++) {
            char charAt2 = str.charAt(pos);
            // Maps both the standard and the URL-safe alphabets to 0..63: 'A'..'Z' to 0..25,
            // 'a'..'z' to 26..51 since 'a' minus 'G' is 97 minus 71, and digits to 52..61 since
            // '0' plus 4 is 52. '+' or '-' become 62 and '/' or '_' become 63, the code points of
            // '>' and '?'. Inner whitespace is skipped, and any other character rejects the whole
            // input.
            if (65 <= charAt2 && charAt2 < 91) {
                value = charAt2 - 'A';
            } else if (97 <= charAt2 && charAt2 < 123) {
                value = charAt2 - 'G';
            } else if (48 <= charAt2 && charAt2 < 58) {
                value = charAt2 + 4;
            } else if (charAt2 == '+' || charAt2 == '-') {
                value = '>';
            } else if (charAt2 == '/' || charAt2 == '_') {
                value = '?';
            } else if (charAt2 != '\n' && charAt2 != '\r' && charAt2 != ' ' && charAt2 != '\t') {
                return null;
            } else {
                continue;
            }
            // Adds 6 bits per character. Only the low 24 bits matter, because the byte casts below
            // read at most bits 16 to 23.
            word = (word << 6) | value;
            charCount++;
            // Every fourth character completes a 24-bit group, which is written out as three
            // bytes, high byte first.
            if (charCount % 4 == 0) {
                int second = outPos + 1;
                out[outPos] = (byte) (word >> 16);
                int third = second + 1;
                out[second] = (byte) (word >> 8);
                outPos = third + 1;
                out[third] = (byte) word;
            }
        }
        int remainder = charCount % 4;
        // One leftover character holds only 6 bits, which is too few for a byte, so the input is
        // rejected.
        if (remainder == 1) {
            return null;
        }
        // Two leftover characters hold 12 bits. Shifting left by 12 moves them to bits 12 to 23,
        // so bits 16 to 23 give the single output byte.
        if (remainder == 2) {
            int next = outPos + 1;
            out[outPos] = (byte) ((word << 12) >> 16);
            outPos = next;
        } else if (remainder == 3) {
            int shifted = word << 6;
            int next = outPos + 1;
            out[outPos] = (byte) (shifted >> 16);
            outPos = next + 1;
            out[next] = (byte) (shifted >> 8);
        }
        // Trims the buffer when skipped whitespace left unused space at the end.
        if (outPos != out.length) {
            byte[] copyOf = Arrays.copyOf(out, outPos);
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
            return new ByteString(copyOf);
        }
        return new ByteString(out);
    }
    public static ByteString decodeHex(String str) {
        // Each byte needs two digits, so an odd length throws; a non-hex digit makes digitToInt
        // throw as well.
        if (str.length() % 2 != 0) {
            throw new IllegalArgumentException("Unexpected hex string: ".concat(str).toString());
        }
        int length = str.length() / 2;
        byte[] out = new byte[length];
        for (int index = 0; index < length; index++) {
            int offset = index * 2;
            // The high nibble comes from the first digit and the low nibble from the second, so
            // "1f" gives (1 << 4) + 15 = 31.
            out[index] = (byte) (kotlin.text.CharsKt.digitToInt(str.charAt(offset + 1), 16) + (kotlin.text.CharsKt.digitToInt(str.charAt(offset), 16) << 4));
        }
        return new ByteString(out);
    }
    public static ByteString encodeUtf8(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        ByteString byteString = new ByteString(bytes);
        // Stores the source string on the ByteString so that a later utf8() call can return it
        // without decoding the bytes again.
        byteString.setUtf8$okio(str);
        return byteString;
    }

    // Bit 0 of styleFlags selects bold, bit 1 italic.
    public static Font findBestFont(FontFamily fontFamily, int styleFlags) {
        boolean bold = (styleFlags & 1) != 0;
        // The target style is weight 700 for bold or 400 otherwise, with slant 1 for italic and 0
        // for upright.
        FontStyle fontStyle = new FontStyle(bold ? 700 : 400, (styleFlags & 2) != 0 ? 1 : 0);
        // Starts from the first font, so the family must hold at least one. A later font replaces
        // it only when strictly closer, so ties keep the earliest.
        Font font = fontFamily.getFont(0);
        FontStyle style = font.getStyle();
        int fontDistance = fontDistance(fontStyle, style);
        int index = 1;
        while (true) {
            if (index >= fontFamily.getSize()) {
                break;
            }
            Font candidate = fontFamily.getFont(index);
            int fontDistance2 = fontDistance(fontStyle, candidate.getStyle());
            if (fontDistance2 < fontDistance) {
                fontDistance = fontDistance2;
                font = candidate;
            }
            index++;
        }
        return font;
    }
    /**
     * Counts each 100 units of weight difference as 1 and a slant mismatch as 2; the swap keeps
     * the weight difference non-negative. For a target of 700 upright, a 400 italic font scores 3
     * + 2 = 5, a 700 italic font scores 2, and a 500 upright font also scores 2.
     */
    public static int fontDistance(FontStyle fontStyle, FontStyle fontStyle2) {
        int swap;
        int weight = fontStyle.getWeight();
        int weight2 = fontStyle2.getWeight();
        if (weight < weight2) {
            swap = weight2;
            weight2 = weight;
            weight = swap;
        }
        return ((weight - weight2) / 100) + (fontStyle.getSlant() != fontStyle2.getSlant() ? 2 : 0);
    }
    // Deletes the emoji spans touched by a delete-surrounding-text request around a collapsed selection.
    public static boolean deleteEmojiSpans(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        int rangeStart;
        int rangeEnd;
        if (editable == null) {
            return false;
        }
        // Negative lengths, a missing selection or a non-empty selection all return false without
        // touching the text.
        if (beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart == -1 || selectionEnd == -1) {
            return false;
        }
        if (selectionStart != selectionEnd) {
            return false;
        }
        // In code-point mode the lengths count code points, so a surrogate pair is one step. In
        // the else branch they count chars and are only clamped to the text bounds.
        if (inCodePoints) {
            int newStart;
            int newEnd;
            int max = Math.max(beforeLength, 0);
            int length = editable.length();
            if (selectionStart < 0 || length < selectionStart || max < 0) {
                newStart = -1;
            } else {
                // Walks back from the cursor. A low surrogate sets lowSurrogateSeen and needs a
                // high surrogate just before it to complete one step. Take the text "a", then an
                // emoji stored as a pair at indexes 1 and 2, then "b", with the cursor at 3 and
                // beforeLength 1: index 2 is the low half and index 1 the high half, so newStart
                // is 1. An unpaired surrogate, including a low surrogate at the very start, gives
                // -1.
                boolean lowSurrogateSeen = false;
                int stepsBack = 0;
                while (true) {
                    if (stepsBack == max) {
                        newStart = selectionStart;
                        break;
                    }
                    int previous = selectionStart - 1;
                    if (previous < 0) {
                        if (!lowSurrogateSeen) {
                            newStart = 0;
                            break;
                        }
                        newStart = -1;
                        break;
                    }
                    char charAt = editable.charAt(previous);
                    if (lowSurrogateSeen) {
                        if (Character.isHighSurrogate(charAt)) {
                            stepsBack++;
                            selectionStart--;
                            lowSurrogateSeen = false;
                        } else {
                            newStart = -1;
                            break;
                        }
                    } else if (!Character.isSurrogate(charAt)) {
                        stepsBack++;
                        selectionStart--;
                    } else if (Character.isHighSurrogate(charAt)) {
                        newStart = -1;
                        break;
                    } else {
                        selectionStart--;
                        lowSurrogateSeen = true;
                    }
                }
            }
            int max2 = Math.max(afterLength, 0);
            int length2 = editable.length();
            if (selectionEnd < 0 || length2 < selectionEnd || max2 < 0) {
                newEnd = -1;
            } else {
                // Mirrors the backward walk: a high surrogate must be followed by a low one. A
                // lone low surrogate, or a high surrogate at the end of the text, gives -1.
                boolean highSurrogateSeen = false;
                int stepsForward = 0;
                while (true) {
                    if (stepsForward == max2) {
                        newEnd = selectionEnd;
                        break;
                    }
                    if (selectionEnd >= length2) {
                        newEnd = selectionEnd;
                        if (!highSurrogateSeen) {
                            break;
                        }
                        newEnd = -1;
                        break;
                    }
                    char charAt2 = editable.charAt(selectionEnd);
                    if (highSurrogateSeen) {
                        if (!Character.isLowSurrogate(charAt2)) {
                            newEnd = -1;
                            break;
                        }
                        stepsForward++;
                        selectionEnd++;
                        highSurrogateSeen = false;
                    } else if (!Character.isSurrogate(charAt2)) {
                        stepsForward++;
                        selectionEnd++;
                    } else if (!Character.isLowSurrogate(charAt2)) {
                        selectionEnd++;
                        highSurrogateSeen = true;
                    } else {
                        newEnd = -1;
                        break;
                    }
                }
            }
            // A broken surrogate pair on either side cancels the whole deletion.
            if (newEnd == -1 || newStart == -1) {
                return false;
            }
            rangeEnd = newEnd;
            rangeStart = newStart;
        } else {
            // Char mode clamps to the text bounds: with the cursor at 2 and beforeLength 5, the
            // start becomes 0.
            rangeStart = Math.max(selectionStart - beforeLength, 0);
            rangeEnd = Math.min(selectionEnd + afterLength, editable.length());
        }
        // If no emoji span falls in the range, the method returns false and the text is left
        // unchanged.
        EmojiSpan[] spans = editable.getSpans(rangeStart, rangeEnd, EmojiSpan.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }
        int spanCount = spans.length;
        // Widens the range to cover every touched span completely, so that no emoji is left half
        // deleted.
        for (int index = 0; index < spanCount; index++) {
            EmojiSpan span = spans[index];
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            rangeStart = Math.min(spanStart, rangeStart);
            rangeEnd = Math.max(spanEnd, rangeEnd);
        }
        int deleteStart = Math.max(rangeStart, 0);
        int deleteEnd = Math.min(rangeEnd, editable.length());
        inputConnection.beginBatchEdit();
        editable.delete(deleteStart, deleteEnd);
        inputConnection.endBatchEdit();
        return true;
    }
    /**
     * Copies the whole array into a new ByteString, so later writes to buffer do not reach it.
     */
    public static ByteString copyToByteString(byte[] buffer) {
        ByteString empty = ByteString.EMPTY;
        int length = buffer.length;
        okhttp3.internal.Util.checkOffsetAndCount(buffer.length, 0, length);
        kotlin.collections.ArraysKt.copyOfRangeToIndexCheck(length, buffer.length);
        byte[] copy = Arrays.copyOfRange(buffer, 0, length);
        Intrinsics.checkNotNullExpressionValue(copy, "copyOfRange(...)");
        return new ByteString(copy);
    }


    public static void updateOnlineStatus(MainActivity mainActivity, int onlineStatus)
    {
        // findViewById returns null when the activity's current layout lacks either view, and the
        // method then does nothing.
        TextView barOnlineStatus = mainActivity.findViewById(R.id.text_bar_online_status);
        View statusBar = mainActivity.findViewById(R.id.status_bar);
        if (barOnlineStatus == null || statusBar == null) {
            return;
        }
        // BookingTypeMapper reduces the status to a category. Category 0 hides the label and makes
        // the bar transparent, 1 and 2 show the forced-online text, and 3 shows the online text.
        // Any other category only logs an error and leaves the views as they were.
        int statusCategory = mapping.BookingTypeMapper.ordinal(onlineStatus);
        if (statusCategory != 0) {
            if (statusCategory != 1 && statusCategory != 2) {
                if (statusCategory != 3) {
                    Log.e("g", "Online status " + status.StatusNames.onlineStatusName(onlineStatus) + " not implemented for the BottomNavigation online status display");
                } else {
                    barOnlineStatus.setVisibility(View.VISIBLE);
                    barOnlineStatus.setText(R.string.text_status_bar_online);
                    statusBar.setBackgroundColor(ContextCompat.getColor(mainActivity, R.color.colorOnlineStatusBar));
                }
            } else {
                barOnlineStatus.setVisibility(View.VISIBLE);
                barOnlineStatus.setText(R.string.text_status_bar_force_online);
                statusBar.setBackgroundColor(ContextCompat.getColor(mainActivity, R.color.colorOnlineStatusBar));
            }
        } else {
            barOnlineStatus.setVisibility(View.GONE);
            statusBar.setBackgroundColor(ContextCompat.getColor(mainActivity, R.color.colorTransparent));
        }
    }



    @Override
    public ViewModel create(Class modelClass) {
        // The requested modelClass is not consulted: kind 19 yields a LoaderViewModel and every
        // other kind a NavControllerViewModel.
        if(this.kind == 19) {
            return new loader.LoaderViewModel();
        }
        return new NavControllerViewModel();
    }
    @Override
    public void log(Level level, String str) {
        // Writes the level in brackets, then the message, to standard output.
        System.out.println("[" + level + "] " + str);
    }
    @Override
    public CharSequence provideSummary(Preference preference) {
        // The cast means this summary provider only works on ListPreference instances; any other
        // preference throws ClassCastException.
        ListPreference listPreference = (ListPreference) preference;
        // When no entry is selected, the summary falls back to a string resource from the
        // preference's context.
        if (TextUtils.isEmpty(listPreference.getEntry())) {
            return listPreference.getContext().getString(2131952092);
        }
        return listPreference.getEntry();
    }
    @Override
    public void accept(Object value) {
    }
    @Override
    public Object get(){
        // Builds a new object on every call: kind 5 gives a BookingComponentCache and any other
        // kind a RemoteSource.
        if(this.kind == 5){
            return new cache.BookingComponentCache();
        }
        return new remote.RemoteSource();
    }
    @Override
    public Object construct(){
        // Kinds 21 to 24 select a ConcurrentSkipListMap, a TreeMap, a gson LinkedTreeMap or a LinkedHashSet;
        // any other kind gets an ArrayList.
        return this.kind != 21 ? (this.kind != 22 ? (this.kind != 23 ? (this.kind != 24 ? new ArrayList() : new LinkedHashSet()) : new LinkedTreeMap()) : new TreeMap()) : new ConcurrentSkipListMap();
    }
    @Override
    public String toString() {
        if(this.kind == 11){
            return "EmptyConsumer";
        }
        return super.toString();
    }
    @Override
    public void log(Level level, String str, Throwable throwable) {
        // The stack trace goes to the same stream, right after the message line.
        System.out.println("[" + level + "] " + str);
        throwable.printStackTrace(System.out);
    }
    // Adds the bottom and horizontal system window insets to the view's relative padding.
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        int bottom = padding.bottom;
        padding.bottom = insets.getSystemWindowInsetBottom() + bottom;
        // Layout direction 1 is right-to-left, where start is the right edge. In that case the
        // right inset goes to start and the left inset to end.
        boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;
        int left = insets.getSystemWindowInsetLeft();
        int right = insets.getSystemWindowInsetRight();
        int start = padding.start;
        padding.start = start + (isRtl ? right : left);
        padding.end += isRtl ? left : right;
        // The top padding is kept as given, and the adjusted values are written both into the
        // RelativePadding object and onto the view.
        ViewCompat.setPaddingRelative(view, padding.start, padding.top, padding.end, padding.bottom);
        return insets;
    }
}
