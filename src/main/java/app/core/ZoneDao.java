/*
 * Bundles many unrelated helper behaviours into one class whose meaning depends on the constructor
 * used. Each constructor sets kind and fills the two untyped slots, primary and secondary, with
 * the objects that one behaviour needs. Methods cast those slots to the types they expect, so a
 * method only works on an instance built by the matching constructor; toString and
 * onApplyWindowInsets also switch on kind. The behaviours include failing tracked pending results,
 * Gson instance allocation, window-inset merging, a synchronized linked queue, a growable position
 * array with span bookkeeping, an action-mode callback wrapper, font result posting and emoji span
 * deletion. The queue and position-array methods keep their state across calls in primary and
 * secondary.
 */
package app.core;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import androidx.core.graphics.Insets;

import com.google.android.gms.common.GoogleApiAvailability;

import com.google.android.gms.common.internal.Preconditions;

import app.fonts.TypefaceResult;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.WindowInsetsCompat;

import queue.QueueNode;

import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

import android.support.customtabs.ICustomTabsService;

import android.support.customtabs.ICustomTabsCallback;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.common.data.AppDatabase_Impl;


import delegate.ActionModeFadeListener;
import delegate.CompatDelegate;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import androidx.preference.PreferenceGroupAdapter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import androidx.appcompat.view.ActionMode;

import android.view.Menu;

import app.booking2.BookingDaoImpl;
import app.ui2.PresenterBase;
import app.data.dao.MultiEntityInsertAdapter;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.internal.ViewUtils.RelativePadding;
import solver.SolverVariable;
import tasks.TypefaceFailedTask;
import tasks.TypefaceRetrievedTask;

/**
 * Implements five listener and factory interfaces at once. The interface method that gets invoked
 * decides which slots are read, so the caller must have used the constructor that fills them.
 */
public final class ZoneDao implements OnCompleteListener, OnApplyWindowInsetsListener, ObjectConstructor, ActionMode.Callback, Preference.OnPreferenceClickListener {
    // Selects which of the combined behaviours this instance serves.
    public final int kind;
    /**
     * Main state slot whose runtime type depends on the constructor, for example an int array of
     * positions, the queue head, a Resources object or a wrapped callback.
     */
    public Object primary;
    /**
     * Companion slot to primary, for example the queue tail, a span-item list, a package name or
     * the Class to instantiate; it stays null for constructors that do not set it.
     */
    public Object secondary;

    /**
     * Sets only secondary; primary stays null until a method such as ensureCapacity or enqueue
     * fills it.
     */
    public ZoneDao(int i, Object secondary) {
        this.kind = i;
        this.secondary = secondary;
    }

    /**
     * The first object goes to secondary and the second to primary, which is the reverse of the
     * four-argument constructor.
     */
    public ZoneDao(int i, Object obj, Object obj2) {
        this.kind = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * Leaves both slots null, which the position-array and queue methods accept as the empty
     * state; the flag is not read.
     */
    public ZoneDao(int i, boolean flag) {
        this.kind = i;
    }

    /**
     * Here the first object becomes primary and the second becomes secondary.
     */
    public ZoneDao(Object obj, Object obj2, int i, boolean flag) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Chooses slot contents by kind. Kind 11 pairs a SparseIntArray with the shared
     * GoogleApiAvailability instance, 15 creates two Rects and 20 two SparseIntArrays. Every other
     * value gets two synchronized weak-keyed maps, the form that failPendingCallbacks reads.
     */
    public ZoneDao(int i) {
        this.kind = i;
        if (i != 11) {
            if (i != 15) {
                if (i == 20) {
                    this.primary = new SparseIntArray();
                    this.secondary = new SparseIntArray();
                    return;
                }
                // Weak keys let a tracked result or task source drop out of the map once nothing
                // else references it, and the synchronized wrappers supply the monitor that
                // failPendingCallbacks locks on.
                this.primary = Collections.synchronizedMap(new WeakHashMap());
                this.secondary = Collections.synchronizedMap(new WeakHashMap());
                return;
            }
            this.primary = new Rect();
            this.secondary = new Rect();
            return;
        }
        GoogleApiAvailability defaults = GoogleApiAvailability.getInstance();
        SparseIntArray sparseIntArray = new SparseIntArray();
        this.primary = sparseIntArray;
        this.secondary = defaults;
    }

    /**
     * Fails tracked results with status. Primary maps pending results and secondary maps task
     * sources, each to a Boolean flag. With failAll false, only entries flagged true are failed;
     * with failAll true, every entry is.
     */
    public void failPendingCallbacks(boolean failAll, Status status) {
        HashMap hashMap;
        HashMap hashMap2;
        // Each map is copied while holding its own lock, and the loops run on the copies, so
        // callbacks that remove entries during failing, as onComplete does, cannot disturb the
        // iteration.
        synchronized (((Map) this.primary)) {
            hashMap = new HashMap((Map) this.primary);
        }
        synchronized (((Map) this.secondary)) {
            hashMap2 = new HashMap((Map) this.secondary);
        }
        Iterator it = hashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Example: an entry flagged false with failAll false is skipped and stays tracked,
            // while an entry flagged true receives status through zab.
            if (!failAll && !((Boolean) entry.getValue()).booleanValue()) {
            } else {
                ((BasePendingResult) entry.getKey()).zab(status);
            }
        }
        Iterator it2 = hashMap2.entrySet().iterator();
        while (it2.hasNext()) {
            Map.Entry entry2 = (Map.Entry) it2.next();
            // Task sources get an ApiException wrapping the same status; trySetException leaves
            // sources that have already completed unchanged.
            if (!failAll && !((Boolean) entry2.getValue()).booleanValue()) {
            } else {
                ((TaskCompletionSource) entry2.getKey()).trySetException(new ApiException(status));
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        // Here primary is the task's completion source and secondary another instance whose
        // secondary map tracks sources. Removing the source on completion keeps
        // failPendingCallbacks from failing a task that has already finished.
        TaskCompletionSource source = (TaskCompletionSource) this.primary;
        ((Map) ((ZoneDao) this.secondary).secondary).remove(source);
    }

    /**
     * Looks up a string resource by name in the package stored in secondary, and returns null when
     * no resource of that name exists.
     */
    public String getStringResource(String str) {
        Resources resources = (Resources) this.primary;
        int identifier = resources.getIdentifier(str, "string", (String) this.secondary);
        // getIdentifier returns 0 for an unknown name, which becomes null here instead of a lookup
        // exception.
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    @Override
    public String toString() {
        // Only kinds 9 and 29 have a custom form; every other kind prints the default Object
        // representation.
        switch (this.kind) {
            case 9:
                // Builds the simple class name of secondary followed by the addValue entries in
                // insertion order; for example, entries x=3 and y=null give Name{x=3, y=null}.
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.secondary.getClass().getSimpleName());
                sb.append('{');
                ArrayList arrayList = (ArrayList) this.primary;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) arrayList.get(i));
                    // The separator is skipped after the last entry, so there is no trailing
                    // comma.
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            case 29:
                SolverVariable variable = (SolverVariable) this.primary;
                String str = "[ ";
                if (variable != null) {
                    int index = 0;
                    // Appends the first nine strength values, each followed by a space; a null
                    // variable gives "[ ] null".
                    while (index < 9) {
                        str = str + ((SolverVariable) this.primary).goalStrengthVector[index] + " ";
                        index++;
                    }
                }
                return str + "] " + (SolverVariable) this.primary;
            default:
                return super.toString();
        }
    }

    /**
     * Records one str=obj pair for the kind-9 toString; obj is formatted by StringBuilder, so null
     * shows as null.
     */
    public void addValue(Object obj, String str) {
        ArrayList list = (ArrayList) this.primary;
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append("=");
        sb.append(obj);
        list.add(sb.toString());
    }

    /**
     * Allocates an instance of the Class in secondary through the allocator chosen in the Class
     * constructor; any failure is rethrown unchecked with the class name and a hint attached.
     */
    @Override
    public Object construct() {
        Class cls = (Class) this.secondary;
        try {
            return ((UnsafeAllocator) this.primary).newInstance(cls);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }

    /**
     * Empties the SparseIntArray held by kind-20 or kind-11 instances.
     */
    public void clearCounts() {
        ((SparseIntArray) this.primary).clear();
    }

    /**
     * Resets every tracked position to -1, meaning unassigned, and drops the span-item list; a
     * null array is left as it is.
     */
    public void clearIndices() {
        int[] positions = (int[]) this.primary;
        if (positions != null) {
            Arrays.fill(positions, -1);
        }
        this.secondary = null;
    }

    /**
     * Kind 22 merges insets across a ViewPager's children. Any other kind forwards to the wrapped
     * listener in primary, together with a fresh copy of the initial padding stored in secondary.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (this.kind) {
            case 22:
                WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
                // Consumed insets are returned unchanged; otherwise the merged values are rebuilt
                // below.
                if (!applied.isConsumed()) {
                    int systemLeft = applied.getSystemWindowInsetLeft();
                    Rect rect = (Rect) this.primary;
                    rect.left = systemLeft;
                    rect.top = applied.getSystemWindowInsetTop();
                    rect.right = applied.getSystemWindowInsetRight();
                    rect.bottom = applied.getSystemWindowInsetBottom();
                    ViewGroup pager = (ViewPager) this.secondary;
                    int childCount = pager.getChildCount();
                    // Each child receives the insets the pager produced, not what an earlier
                    // sibling left behind. For example, top 50 with one child returning 0 and
                    // another returning 50 yields top 0.
                    for (int i = 0; i < childCount; i++) {
                        // Children may consume insets; keep the smallest value on every side.
                        WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), applied);
                        rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
                        rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
                        rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
                        rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
                    }
                    int left = rect.left;
                    int top = rect.top;
                    int right = rect.right;
                    int bottom = rect.bottom;
                    // The result keeps every other inset type from applied and replaces only the
                    // system window insets with the merged rectangle.
                    WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder(applied);
                    builder.setSystemWindowInsets(Insets.of(left, top, right, bottom));
                    applied = builder.build();
                }
                return applied;
            default:
                // A fresh object is filled on each pass, so the listener can change the padding
                // without altering the initial values kept in secondary.
                RelativePadding padding = new RelativePadding(0, 0, 0, 0);
                RelativePadding initialPadding = (RelativePadding) this.secondary;
                padding.start = initialPadding.start;
                padding.top = initialPadding.top;
                padding.end = initialPadding.end;
                padding.bottom = initialPadding.bottom;
                WindowInsetsCompat result = ((ViewUtils.OnApplyWindowInsetsListener) this.primary).onApplyWindowInsets(view, insets, padding);
                return result;
        }
    }

    /**
     * Appends node at the tail. The head lives in primary and the tail in secondary, and the two
     * are either both null or both set; that rule is checked when the queue looks empty.
     */
    public synchronized void enqueue(QueueNode node) {
        QueueNode tail = (QueueNode) this.secondary;
        if (tail != null) {
            tail.next = node;
            this.secondary = node;
        } else {
            // A null tail with a non-null head breaks that rule and is rejected.
            if (((QueueNode) this.primary) != null) {
                throw new IllegalStateException("Head present, but no tail");
            }
            this.secondary = node;
            this.primary = node;
        }
        // Wakes any thread waiting on this instance's monitor.
        notifyAll();
    }

    /**
     * Makes index i valid in the position array and fills new slots with -1. For example, a null
     * array with i 5 becomes 11 slots; growing those 11 slots for i 15 doubles once to 22 and
     * fills slots 11 to 21 with -1.
     */
    public void ensureCapacity(int i) {
        int[] positions = (int[]) this.primary;
        if (positions == null) {
            // The first array has at least 11 slots, so small indices do not trigger repeated
            // growth.
            int[] created = new int[Math.max(i, 10) + 1];
            this.primary = created;
            Arrays.fill(created, -1);
        } else if (i >= positions.length) {
            int length = positions.length;
            // Doubling until the length exceeds i keeps the number of reallocations low.
            while (length <= i) {
                length *= 2;
            }
            int[] grown = new int[length];
            this.primary = grown;
            System.arraycopy(positions, 0, grown, 0, positions.length);
            int[] current = (int[]) this.primary;
            Arrays.fill(current, positions.length, current.length, -1);
        }
    }

    /**
     * Returns whether the emoji's glyph can be drawn. State 0 means not yet checked, so the
     * GlyphChecker in secondary is consulted once and its answer is cached on the metadata for
     * later calls.
     */
    public boolean hasGlyphForEmoji(CharSequence charSequence, int i, int end, androidx.emoji2.text.EmojiMetadata rasterizer) {
        if (rasterizer.getHasGlyph() == 0) {
            androidx.emoji2.text.EmojiCompat.GlyphChecker checker = (androidx.emoji2.text.EmojiCompat.GlyphChecker) this.secondary;
            rasterizer.setHasGlyph(checker.hasGlyph(charSequence, i, end, rasterizer.getSdkAdded()));
        }
        // Only the cached state 2 counts as drawable.
        return rasterizer.getHasGlyph() == 2;
    }

    /**
     * Opens count unassigned slots at index i, shifting later positions right, and moves each span
     * item at or after i forward by count. It does nothing when there is no array or when i is
     * past its end.
     */
    public void insertGap(int i, int count) {
        int[] positions = (int[]) this.primary;
        if (positions != null && i < positions.length) {
            int gapEnd = i + count;
            ensureCapacity(gapEnd);
            int[] current = (int[]) this.primary;
            // Example: i 2 and count 3 on 11 slots copies slots 2 to 7 into 5 to 10 and fills
            // slots 2 to 4 with -1; entries pushed past the end are discarded.
            System.arraycopy(current, i, current, gapEnd, (current.length - i) - count);
            Arrays.fill((int[]) this.primary, i, gapEnd, -1);
            List list = (ArrayList) this.secondary;
            if (list != null) {
                for (int size = list.size() - 1; size >= 0; size--) {
                    FullSpanItem item = (FullSpanItem) ((ArrayList) this.secondary).get(size);
                    int position = item.position;
                    // Items exactly at i also move, because the gap is inserted before them.
                    if (position >= i) {
                        item.position = position + count;
                    }
                }
            }
        }
    }

    /**
     * Action-mode callbacks forward to the wrapped callback in primary; secondary holds the
     * delegate whose views and state are updated around them.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        return ((ActionMode.Callback) this.primary).onActionItemClicked(mode, menuItem);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return ((ActionMode.Callback) this.primary).onCreateActionMode(mode, menu);
    }

    /**
     * Expands the group in primary to show all of its children, then has the adapter in secondary
     * rebuild for the change; returning true marks the click as handled.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        ((PreferenceGroup) this.primary).setInitialExpandedChildrenCount(Integer.MAX_VALUE);
        PreferenceGroupAdapter adapter = (PreferenceGroupAdapter) this.secondary;
        adapter.onPreferenceHierarchyChange(preference);
        return true;
    }

    /**
     * Requests a new inset pass on the sub-decor before the wrapped callback prepares.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        ViewGroup viewGroup = ((CompatDelegate) this.secondary).subDecor;
        ViewCompat.requestApplyInsets(viewGroup);
        return ((ActionMode.Callback) this.primary).onPrepareActionMode(mode, menu);
    }

    /**
     * Tears down in this order: the wrapped callback first, then the pending popup show, the
     * fade-out and the app notification, and finally clearing the mode and re-requesting insets.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        ((ActionMode.Callback) this.primary).onDestroyActionMode(mode);
        // While a popup is set, the queued show runnable is removed from the decor, so it cannot
        // run after the mode ends.
        CompatDelegate delegate = (CompatDelegate) this.secondary;
        if (delegate.actionModePopup != null) {
            delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup);
        }
        // Any running fade is cancelled first, so two animations never drive the same view; the
        // new fade to alpha 0 gets a listener tied to this instance.
        if (delegate.actionModeView != null) {
            ViewPropertyAnimatorCompat previous = delegate.fadeAnim;
            if (previous != null) {
                previous.cancel();
            }
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(delegate.actionModeView);
            animator.alpha(0.0f);
            delegate.fadeAnim = animator;
            animator.setListener(new ActionModeFadeListener(2, this));
        }
        // The app callback still receives the ending mode, because actionMode is cleared only
        // afterwards.
        delegate.appCallback.onSupportActionModeFinished(delegate.actionMode);
        delegate.actionMode = null;
        ViewGroup viewGroup = delegate.subDecor;
        ViewCompat.requestApplyInsets(viewGroup);
        delegate.refreshBackCallback();
    }

    /**
     * Posts the typeface outcome to the handler in secondary, so the callback in primary is
     * invoked from that handler's thread.
     */
    public void postMessage(TypefaceResult result) {
        int i = result.result;
        Handler handler = (Handler) this.secondary;
        FontRequestCallback apiClient = (FontRequestCallback) this.primary;
        // A result code of 0 delivers the typeface; any other code is passed to the failure task.
        if (i == 0) {
            handler.post(new TypefaceRetrievedTask(apiClient, result.typeface, 2, false));
        } else {
            handler.post(new TypefaceFailedTask(i, 1, apiClient));
        }
    }

    /**
     * Removes and returns the head, or returns null when the queue is empty, without waiting.
     */
    public synchronized QueueNode pollHead() {
        QueueNode head = (QueueNode) this.primary;
        if (head != null) {
            QueueNode next = head.next;
            this.primary = next;
            // Clearing the tail when the last node leaves keeps the both-null rule that enqueue
            // checks.
            if (next == null) {
                this.secondary = null;
            }
        }
        return head;
    }

    /**
     * Deletes count slots starting at i, shifting later positions left and padding the end with
     * -1. Span items inside the range are dropped, and items after it move back by count.
     */
    public void removeRange(int i, int count) {
        int[] positions = (int[]) this.primary;
        if (positions != null && i < positions.length) {
            int rangeEnd = i + count;
            ensureCapacity(rangeEnd);
            int[] current = (int[]) this.primary;
            // Example: i 2 and count 3 on 11 slots copies slots 5 to 10 into 2 to 7 and fills
            // slots 8 to 10 with -1; an item at 3 is removed, and an item at 6 becomes 3.
            System.arraycopy(current, rangeEnd, current, i, (current.length - i) - count);
            int[] updated = (int[]) this.primary;
            Arrays.fill(updated, updated.length - count, updated.length, -1);
            List list = (ArrayList) this.secondary;
            if (list != null) {
                // Walks backwards so that removing an entry does not shift the indices still to be
                // visited.
                for (int size = list.size() - 1; size >= 0; size--) {
                    FullSpanItem item = (FullSpanItem) ((ArrayList) this.secondary).get(size);
                    int position = item.position;
                    if (position >= i) {
                        if (position < rangeEnd) {
                            ((ArrayList) this.secondary).remove(size);
                        } else {
                            item.position = position - count;
                        }
                    }
                }
            }
        }
    }

    /**
     * Resolves the package that owns a fixed resource id, so getStringResource looks names up in
     * that package; a null context fails the precondition check.
     */
    public ZoneDao(Context context) {
        this.kind = 10;
        Preconditions.checkNotNull(context);
        Resources resources = context.getResources();
        this.primary = resources;
        this.secondary = resources.getResourcePackageName(2131951779);
    }

    /**
     * Starts an empty entry list for addValue, with obj supplying the class name that toString
     * prints.
     */
    public ZoneDao(Object obj) {
        this.kind = 9;
        this.secondary = obj;
        this.primary = new ArrayList();
    }

    public ZoneDao(String str, Object session, Object valueFactory) {
        this.kind = 4;
        this.secondary = str;
        this.primary = session;
    }

    /**
     * Pairs the database with an insert adapter built for it.
     */
    public ZoneDao(AppDatabase_Impl appDatabase_Impl) {
        this.kind = 0;
        this.primary = appDatabase_Impl;
        this.secondary = new MultiEntityInsertAdapter(appDatabase_Impl, 1);
    }

    public ZoneDao(ICustomTabsService tabsService, ICustomTabsCallback tabsCallback, ComponentName componentName) {
        this.kind = 27;
        this.primary = tabsCallback;
        this.secondary = componentName;
    }

    public ZoneDao(BookingDaoImpl bookingDaoImpl, Object appUtils, androidx.emoji2.text.EmojiCompat.GlyphChecker glyphChecker) {
        this.kind = 18;
        this.primary = bookingDaoImpl;
        this.secondary = glyphChecker;
    }

    /**
     * Copies two parallel lists into int and float arrays sized to the first list. The second list
     * must hold at least that many entries, and a null element fails on unboxing.
     */
    public ZoneDao(ArrayList arrayList, ArrayList arrayList2) {
        this.kind = 3;
        int size = arrayList.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.primary)[i] = ((Integer) arrayList.get(i)).intValue();
            ((float[]) this.secondary)[i] = ((Float) arrayList2.get(i)).floatValue();
        }
    }

    /**
     * Two-entry form with positions 0 and 1.
     */
    public ZoneDao(int start, int end) {
        this.kind = 3;
        this.primary = new int[]{start, end};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    /**
     * Pairs the field with an EmojiEditTextHelper created for it.
     */
    public ZoneDao(EditText editText) {
        this.kind = 16;
        this.primary = editText;
        this.secondary = new EmojiEditTextHelper(editText);
    }

    /**
     * Three-entry form with positions 0, 0.5 and 1.
     */
    public ZoneDao(int start, int center, int end) {
        this.kind = 3;
        this.primary = new int[]{start, center, end};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Picks the first allocation route that reflection can set up. It tries
     * Unsafe.allocateInstance, then ObjectStreamClass.newInstance with a constructor id, then
     * ObjectInputStream.newInstance, and finally falls back to a no-argument AllocationStrategy.
     */
    public ZoneDao(Class cls) {
        Method method$ObjectInputStream;
        UnsafeAllocator allocator;
        this.kind = 23;
        this.secondary = cls;
        try {
            Class<?> cls2 = Class.forName("sun.misc.Unsafe");
            Field declaredField = cls2.getDeclaredField("theUnsafe");
            declaredField.setAccessible(true);
            allocator = new AllocationStrategy(cls2.getMethod("allocateInstance", Class.class), declaredField.get(null));
        } catch (Exception unsafeError) {
            try {
                Method declaredMethod$ObjectStreamClass = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                declaredMethod$ObjectStreamClass.setAccessible(true);
                int intValue = ((Integer) declaredMethod$ObjectStreamClass.invoke(null, Object.class)).intValue();
                method$ObjectInputStream = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, Integer.TYPE);
                method$ObjectInputStream.setAccessible(true);
                allocator = new AllocationStrategy(method$ObjectInputStream, intValue);
            } catch (Exception streamClassError) {
                try {
                    method$ObjectInputStream = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    method$ObjectInputStream.setAccessible(true);
                    allocator = new AllocationStrategy(method$ObjectInputStream);
                } catch (Exception streamError) {
                    allocator = new AllocationStrategy();
                }
            }
        }
        this.primary = allocator;
    }

    /**
     * Sets up kind 22, whose inset merge writes into the Rect in primary on each pass.
     */
    public ZoneDao(ViewPager viewPager) {
        this.kind = 22;
        this.secondary = viewPager;
        this.primary = new Rect();
    }

    /**
     * Keeps the window together with its insets controller.
     */
    public ZoneDao(Window window) {
        this.kind = 13;
        WindowInsetsController insetsController = window.getInsetsController();
        this.primary = insetsController;
        this.secondary = window;
    }

    /**
     * Deletes a whole emoji span in one key press instead of one character of it. It returns true
     * only when something was deleted, so the caller can consume the key.
     */
    public static boolean deleteEmojiSpan(Editable editable, KeyEvent keyEvent, boolean forward) {
        // Any held modifier leaves the key to default handling.
        if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // Only a collapsed cursor qualifies; a selection or a missing cursor returns false.
        if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
            androidx.emoji2.text.EmojiSpan[] spans = editable.getSpans(selectionStart, selectionEnd, androidx.emoji2.text.EmojiSpan.class);
            if (spans != null && spans.length > 0) {
                for (androidx.emoji2.text.EmojiSpan span : spans) {
                    int spanStart = editable.getSpanStart(span);
                    int spanEnd = editable.getSpanEnd(span);
                    // Forward delete removes a span that starts at the cursor, and backward delete
                    // removes one that ends at it. In either direction, a cursor strictly inside a
                    // span removes that span; for example, backspace at 6 with a span from 4 to 6
                    // deletes 4 to 6.
                    if (forward && spanStart == selectionStart) {
                        editable.delete(spanStart, spanEnd);
                        return true;
                    } else if (forward || spanEnd != selectionStart) {
                        if (selectionStart > spanStart && selectionStart < spanEnd) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    } else {
                        editable.delete(spanStart, spanEnd);
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Counts complete lines when count items are placed perLine to a line. With perLine of at
     * least 1 this equals count / perLine; for example, 5 and 2 give 2.
     */
    public static int countWrappedLines(int count, int perLine) {
        int lines = 0;
        int current = 0;
        for (int index = 0; index < count; index++) {
            current++;
            // Reaching perLine closes a line and restarts the count, so current stays below
            // perLine afterwards.
            if (current == perLine) {
                lines++;
                current = 0;
            } else if (current > perLine) {
                lines++;
                current = 1;
            }
        }
        // current ends below perLine whenever perLine is at least 1, so this extra line is added
        // only when perLine is zero or less.
        int next = current + 1;
        if (next > perLine) {
            return lines + 1;
        }
        return lines;
    }
}
