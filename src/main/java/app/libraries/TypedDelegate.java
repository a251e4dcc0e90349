/*
 * A multi-role holder: the int kind records which role an instance plays, and target holds the
 * object that role works on. Methods that use target cast it to their own type, so calling one on
 * an instance built for another role ends in ClassCastException. The constructors pair kinds with
 * targets: 0 with an empty HashSet, 7 with a gesture detector, 8 with accessibility
 * collection-item info, 12 with an emoji helper and 15 with an initializer array. Static helpers
 * create and check a Room schema of five entity tables plus room_master_table. The class also
 * serves as a ViewModelProvider.Factory over an initializer array and as a Gson ObjectConstructor
 * over a reflective no-arg Constructor.
 */
package app.libraries;

import androidx.core.view.GestureDetectorCompat;

import androidx.room.RoomOpenHelper.ValidationResult;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

import androidx.appcompat.view.menu.MenuBuilder;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.ViewModelInitializer;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.gson.internal.ObjectConstructor;

import android.content.Context;
import android.view.GestureDetector;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.jvm.functions.Function1;

public final class TypedDelegate implements ViewModelProvider.Factory, ObjectConstructor {
    /**
     * Being volatile, a write to this shared reference is seen by other threads without further
     * locking.
     */
    public static volatile TypedDelegate instance;
    // Selects which of the merged roles this instance plays.
    public final int kind;
    /**
     * The backing object of the current role; its runtime type must match the cast made by
     * whichever method gets called.
     */
    public final Object target;

    /**
     * A general constructor; the caller must pair the kind with a target of the matching type,
     * because nothing here checks them against each other.
     */
    public TypedDelegate(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 0 starts with its own empty, mutable HashSet.
     */
    public TypedDelegate() {
        this.kind = 0;
        this.target = new HashSet();
    }

    /**
     * Kind 12 wraps the given TextView in a new EmojiTextViewHelper.
     */
    public TypedDelegate(TextView textView) {
        this.kind = 12;
        this.target = new EmojiTextViewHelper(textView);
    }

    /**
     * Kind 15 keeps a reference to the caller's array rather than a copy, and create later reads
     * from it.
     */
    public TypedDelegate(ViewModelInitializer[] viewModelInitializerArr) {
        this.kind = 15;
        this.target = viewModelInitializerArr;
    }

    /**
     * Kind 7 builds a GestureDetectorCompat that sends detected gestures to the given listener.
     */
    public TypedDelegate(Context context, GestureDetector.OnGestureListener listener) {
        this.kind = 7;
        this.target = new GestureDetectorCompat(context, listener);
    }

    private final void updateMenuState(MenuBuilder menuBuilder) {
    }

    /**
     * Works only when target is a SideSheetBehavior, and returns that behavior's expanded offset
     * unchanged.
     */
    public int getSheetInset() {
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
        return sideSheetBehavior.getExpandedOffset();
    }

    /**
     * The arguments are passed as row index, row span, column index and column span, with heading
     * fixed to false and z as the selected flag; the result is wrapped as kind 8.
     */
    public static TypedDelegate obtainCollectionItem(int i, int i2, int i3, int i4, boolean z) {
        return new TypedDelegate(8, AccessibilityNodeInfo.CollectionItemInfo.obtain(i, i2, i3, i4, false, z));
    }

    /**
     * Builds the expected TableInfo for each table and compares it with what TableInfo.read finds
     * in the open database. Tables are checked in the order Stop, Zone, BookingDb, ServerConfig,
     * AccountInfoDB, and the first mismatch returns at once with a message holding both the
     * expected and the found description. Each Column gives name, type, not-null flag, primary-key
     * position (1 for id, 0 otherwise), default value and source.
     */
    public static ValidationResult validateSchema(SupportSQLiteDatabase sqLiteDatabase) {
        HashMap hashMap = new HashMap(5);
        hashMap.put("id", new Column("id", "TEXT", true, 1, null, 1));
        hashMap.put("name", new Column("name", "TEXT", true, 0, null, 1));
        hashMap.put("latitude", new Column("latitude", "REAL", true, 0, null, 1));
        hashMap.put("longitude", new Column("longitude", "REAL", true, 0, null, 1));
        hashMap.put("favorite_rank", new Column("favorite_rank", "INTEGER", true, 0, null, 1));
        // This empty set is the foreign-key list; the second empty set passed to TableInfo is the
        // index list, so the table must have neither.
        HashSet hashSet = new HashSet(0);
        TableInfo tableInfo = new TableInfo("Stop", hashMap, hashSet, new HashSet(0));
        TableInfo a = TableInfo.read(sqLiteDatabase, "Stop");
        // TableInfo equality looks at the name, columns, foreign keys and indices, so a column
        // added, dropped or retyped, or a changed nullability, fails the check.
        if (!tableInfo.equals(a)) {
            return new ValidationResult(false, "Stop(com.bratanix.android.bobapp.stops.model.Stop).\n Expected:\n" + tableInfo + "\n Found:\n" + a);
        }
        // Zone has the same shape as Stop without the coordinates: three columns with a TEXT
        // primary key.
        HashMap hashMap2 = new HashMap(3);
        hashMap2.put("id", new Column("id", "TEXT", true, 1, null, 1));
        hashMap2.put("name", new Column("name", "TEXT", true, 0, null, 1));
        hashMap2.put("favorite_rank", new Column("favorite_rank", "INTEGER", true, 0, null, 1));
        HashSet hashSet2 = new HashSet(0);
        TableInfo tableInfo2 = new TableInfo("Zone", hashMap2, hashSet2, new HashSet(0));
        TableInfo a2 = TableInfo.read(sqLiteDatabase, "Zone");
        if (!tableInfo2.equals(a2)) {
            return new ValidationResult(false, "Zone(com.bratanix.android.bobapp.zones.model.Zone).\n Expected:\n" + tableInfo2 + "\n Found:\n" + a2);
        }
        // The 32 BookingDb columns include the prefixed groups depStop_, arrStop_, arrZone_ and
        // via_, which are all nullable, and the options_ counters, which are all not-null; each
        // flag must match the NOT NULL clauses in createTables.
        HashMap hashMap3 = new HashMap(32);
        hashMap3.put("id", new Column("id", "TEXT", true, 1, null, 1));
        hashMap3.put("status", new Column("status", "TEXT", true, 0, null, 1));
        hashMap3.put("validityStatus", new Column("validityStatus", "TEXT", true, 0, null, 1));
        hashMap3.put("bookingDate", new Column("bookingDate", "INTEGER", true, 0, null, 1));
        hashMap3.put("expirationDate", new Column("expirationDate", "INTEGER", true, 0, null, 1));
        hashMap3.put("zonesSequence", new Column("zonesSequence", "TEXT", false, 0, null, 1));
        hashMap3.put("priceClass", new Column("priceClass", "TEXT", false, 0, null, 1));
        hashMap3.put("barcode", new Column("barcode", "TEXT", false, 0, null, 1));
        hashMap3.put("depStop_id", new Column("depStop_id", "TEXT", false, 0, null, 1));
        hashMap3.put("depStop_name", new Column("depStop_name", "TEXT", false, 0, null, 1));
        hashMap3.put("depStop_latitude", new Column("depStop_latitude", "REAL", false, 0, null, 1));
        hashMap3.put("depStop_longitude", new Column("depStop_longitude", "REAL", false, 0, null, 1));
        hashMap3.put("arrStop_id", new Column("arrStop_id", "TEXT", false, 0, null, 1));
        hashMap3.put("arrStop_name", new Column("arrStop_name", "TEXT", false, 0, null, 1));
        hashMap3.put("arrStop_latitude", new Column("arrStop_latitude", "REAL", false, 0, null, 1));
        hashMap3.put("arrStop_longitude", new Column("arrStop_longitude", "REAL", false, 0, null, 1));
        hashMap3.put("arrZone_id", new Column("arrZone_id", "TEXT", false, 0, null, 1));
        hashMap3.put("arrZone_name", new Column("arrZone_name", "TEXT", false, 0, null, 1));
        hashMap3.put("via_id", new Column("via_id", "TEXT", false, 0, null, 1));
        hashMap3.put("via_name", new Column("via_name", "TEXT", false, 0, null, 1));
        hashMap3.put("via_availableToManualSelection", new Column("via_availableToManualSelection", "INTEGER", false, 0, null, 1));
        hashMap3.put("via_shortDistanceAvailable", new Column("via_shortDistanceAvailable", "INTEGER", false, 0, null, 1));
        hashMap3.put("options_adults", new Column("options_adults", "INTEGER", true, 0, null, 1));
        hashMap3.put("options_children", new Column("options_children", "INTEGER", true, 0, null, 1));
        hashMap3.put("options_pupilsOver14", new Column("options_pupilsOver14", "INTEGER", true, 0, null, 1));
        hashMap3.put("options_pupilsUnder14", new Column("options_pupilsUnder14", "INTEGER", true, 0, null, 1));
        hashMap3.put("options_connectionAdults", new Column("options_connectionAdults", "INTEGER", true, 0, null, 1));
        hashMap3.put("options_connectionChildren", new Column("options_connectionChildren", "INTEGER", true, 0, null, 1));
        hashMap3.put("options_shortTrips", new Column("options_shortTrips", "INTEGER", true, 0, null, 1));
        hashMap3.put("options_bikes", new Column("options_bikes", "INTEGER", true, 0, null, 1));
        hashMap3.put("options_nightAddon", new Column("options_nightAddon", "INTEGER", true, 0, null, 1));
        hashMap3.put("options_firstClassAddon", new Column("options_firstClassAddon", "INTEGER", true, 0, null, 1));
        HashSet hashSet3 = new HashSet(0);
        TableInfo tableInfo3 = new TableInfo("BookingDb", hashMap3, hashSet3, new HashSet(0));
        TableInfo a3 = TableInfo.read(sqLiteDatabase, "BookingDb");
        if (!tableInfo3.equals(a3)) {
            return new ValidationResult(false, "BookingDb(com.bratanix.android.bobapp.common.booking.data.db.BookingDb).\n Expected:\n" + tableInfo3 + "\n Found:\n" + a3);
        }
        // Unlike the first three tables, ServerConfig uses an INTEGER id as its primary key.
        HashMap hashMap4 = new HashMap(7);
        hashMap4.put("id", new Column("id", "INTEGER", true, 1, null, 1));
        hashMap4.put("stopListVersion", new Column("stopListVersion", "INTEGER", true, 0, null, 1));
        hashMap4.put("zoneListVersion", new Column("zoneListVersion", "INTEGER", true, 0, null, 1));
        hashMap4.put("openIdUrl", new Column("openIdUrl", "TEXT", true, 0, null, 1));
        hashMap4.put("OAuthClientId", new Column("OAuthClientId", "TEXT", true, 0, null, 1));
        hashMap4.put("accountManagementURL", new Column("accountManagementURL", "TEXT", true, 0, null, 1));
        hashMap4.put("timeZoneIdForControllableTimes", new Column("timeZoneIdForControllableTimes", "TEXT", true, 0, null, 1));
        HashSet hashSet4 = new HashSet(0);
        TableInfo tableInfo4 = new TableInfo("ServerConfig", hashMap4, hashSet4, new HashSet(0));
        TableInfo a4 = TableInfo.read(sqLiteDatabase, "ServerConfig");
        if (!tableInfo4.equals(a4)) {
            return new ValidationResult(false, "ServerConfig(com.bratanix.android.bobapp.appinitialization.model.ServerConfig).\n Expected:\n" + tableInfo4 + "\n Found:\n" + a4);
        }
        // AccountInfoDB also has an INTEGER primary key; only state and contractState are required
        // among its other columns.
        HashMap hashMap5 = new HashMap(11);
        hashMap5.put("id", new Column("id", "INTEGER", true, 1, null, 1));
        hashMap5.put("accountOwnerFirstName", new Column("accountOwnerFirstName", "TEXT", false, 0, null, 1));
        hashMap5.put("accountOwnerLastName", new Column("accountOwnerLastName", "TEXT", false, 0, null, 1));
        hashMap5.put("accountNumber", new Column("accountNumber", "TEXT", false, 0, null, 1));
        hashMap5.put("accountId", new Column("accountId", "TEXT", false, 0, null, 1));
        hashMap5.put("state", new Column("state", "TEXT", true, 0, null, 1));
        hashMap5.put("contractState", new Column("contractState", "TEXT", true, 0, null, 1));
        hashMap5.put("cardId", new Column("cardId", "TEXT", false, 0, null, 1));
        hashMap5.put("cardPrintedId", new Column("cardPrintedId", "TEXT", false, 0, null, 1));
        hashMap5.put("cardName", new Column("cardName", "TEXT", false, 0, null, 1));
        hashMap5.put("cardStatus", new Column("cardStatus", "TEXT", false, 0, null, 1));
        HashSet hashSet5 = new HashSet(0);
        TableInfo tableInfo5 = new TableInfo("AccountInfoDB", hashMap5, hashSet5, new HashSet(0));
        TableInfo a5 = TableInfo.read(sqLiteDatabase, "AccountInfoDB");
        if (!tableInfo5.equals(a5)) {
            return new ValidationResult(false, "AccountInfoDB(com.bratanix.android.bobapp.logon.data.db.AccountInfoDB).\n Expected:\n" + tableInfo5 + "\n Found:\n" + a5);
        }
        // Reached only when all five tables matched, so the result is valid and carries no
        // message.
        return new ValidationResult(true, null);
    }

    /**
     * Every statement uses IF NOT EXISTS or INSERT OR REPLACE, so running this again on a database
     * that already has the tables leaves them in place. The column lists must stay in step with
     * validateSchema, or validation reports a mismatch.
     */
    public static void createTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Stop` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `favorite_rank` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Zone` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `favorite_rank` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `BookingDb` (`id` TEXT NOT NULL, `status` TEXT NOT NULL, `validityStatus` TEXT NOT NULL, `bookingDate` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, `zonesSequence` TEXT, `priceClass` TEXT, `barcode` TEXT, `depStop_id` TEXT, `depStop_name` TEXT, `depStop_latitude` REAL, `depStop_longitude` REAL, `arrStop_id` TEXT, `arrStop_name` TEXT, `arrStop_latitude` REAL, `arrStop_longitude` REAL, `arrZone_id` TEXT, `arrZone_name` TEXT, `via_id` TEXT, `via_name` TEXT, `via_availableToManualSelection` INTEGER, `via_shortDistanceAvailable` INTEGER, `options_adults` INTEGER NOT NULL, `options_children` INTEGER NOT NULL, `options_pupilsOver14` INTEGER NOT NULL, `options_pupilsUnder14` INTEGER NOT NULL, `options_connectionAdults` INTEGER NOT NULL, `options_connectionChildren` INTEGER NOT NULL, `options_shortTrips` INTEGER NOT NULL, `options_bikes` INTEGER NOT NULL, `options_nightAddon` INTEGER NOT NULL, `options_firstClassAddon` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ServerConfig` (`id` INTEGER NOT NULL, `stopListVersion` INTEGER NOT NULL, `zoneListVersion` INTEGER NOT NULL, `openIdUrl` TEXT NOT NULL, `OAuthClientId` TEXT NOT NULL, `accountManagementURL` TEXT NOT NULL, `timeZoneIdForControllableTimes` TEXT NOT NULL, PRIMARY KEY(`id`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `AccountInfoDB` (`id` INTEGER NOT NULL, `accountOwnerFirstName` TEXT, `accountOwnerLastName` TEXT, `accountNumber` TEXT, `accountId` TEXT, `state` TEXT NOT NULL, `contractState` TEXT NOT NULL, `cardId` TEXT, `cardPrintedId` TEXT, `cardName` TEXT, `cardStatus` TEXT, PRIMARY KEY(`id`))");
        // Room keeps the schema identity hash in this table and compares it with the one it
        // expects when it opens the database.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row with id 42 is replaced rather than duplicated on each run, so the table holds a
        // single identity hash.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9eb68a7434dca650efc0f263a2e4c4d5')");
    }

    /**
     * Accepts no argument: getClass fails on null with NullPointerException, and any other value
     * leads to ClassCastException.
     */
    public void addListener(Object obj) {
        obj.getClass();
        throw new ClassCastException();
    }

    /**
     * Behaves like addListener: null fails on getClass, and anything else throws
     * ClassCastException.
     */
    public void removeListener(Object obj) {
        obj.getClass();
        throw new ClassCastException();
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    /**
     * Needs target to be the kind-15 initializer array. Every initializer is checked and there is
     * no early break, so when two are registered for the same class, both run and the last one's
     * result wins. A result that is not a ViewModel counts as null, and when no usable result is
     * found an IllegalArgumentException names the class.
     */
    @Override
    public ViewModel create(Class cls, CreationExtras creationExtras) {
        ViewModelInitializer[] viewModelInitializerArr = (ViewModelInitializer[]) this.target;
        ViewModel viewModel = null;
        for (ViewModelInitializer viewModelInitializer : viewModelInitializerArr) {
            if (viewModelInitializer.getClazz$lifecycle_viewmodel_release().equals(cls)) {
                Object invoke = ((Function1) viewModelInitializer.getInitializer$lifecycle_viewmodel_release()).invoke(creationExtras);
                if (!(invoke instanceof ViewModel)) {
                    invoke = null;
                }
                viewModel = (ViewModel) invoke;
            }
        }
        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class ".concat(cls.getName()));
        }
        return viewModel;
    }

    /**
     * Needs target to be a Constructor; passing null as the varargs array calls it with no
     * arguments.
     */
    @Override
    public Object construct() {
        Constructor constructor = (Constructor) this.target;
        try {
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e2) {
            // The wrapper from reflection is unwrapped, so the cause is the exception the
            // constructor itself threw.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e2.getTargetException());
        } catch (IllegalAccessException e3) {
            // An access failure is raised as an AssertionError instead of a RuntimeException.
            throw new AssertionError(e3);
        }
    }
}
