/*
 * Holds 37 public integer arrays of attribute ids, all assigned once in the static initializer
 * when the class is first loaded, and not changed afterwards by this code. The class is abstract
 * and declares nothing besides these arrays, so it is reached only through its static fields. The
 * assignments run in a different order from the declarations. That order does not matter, because
 * each field is written exactly once and no array reads another.
 */
package attributes;

// Styleable attribute id arrays
public abstract class AttributeIds {
    /**
     * Like every array here, its values are in ascending order; positions depend on that order, so
     * inserting a value shifts every later index.
     */
    public static final int[] systemAttrs;

    public static final int[] tabAttrs;

    public static final int[] searchAttrs;

    public static final int[] mapAttrs;

    public static final int[] sliderAttrs;

    public static final int[] listAttrs;

    public static final int[] itemAttrs;

    public static final int[] chipAttrs;

    public static final int[] cardAttrs;

    public static final int[] dialogAttrs;

    public static final int[] badgeAttrs;

    public static final int[] buttonAttrs;

    public static final int[] fabAttrs;

    public static final int[] dividerAttrs;

    public static final int[] toolbarAttrs;

    public static final int[] menuAttrs;

    public static final int[] spinnerAttrs;

    public static final int[] switchAttrs;

    public static final int[] progressAttrs;

    public static final int[] textAttrs;

    public static final int[] iconAttrs;

    public static final int[] labelAttrs;

    public static final int[] sheetAttrs;

    public static final int[] panelAttrs;

    public static final int[] pickerAttrs;

    public static final int[] calendarAttrs;

    public static final int[] footerAttrs;

    public static final int[] bannerAttrs;

    public static final int[] rippleAttrs;

    public static final int[] tooltipAttrs;

    public static final int[] headerAttrs;

    public static final int[] navAttrs;

    public static final int[] colorAttrs;

    public static final int[] layoutAttrs;

    public static final int[] gravityAttrs;

    public static final int[] motionAttrs;

    public static final int[] fontAttrs;

    static {
        // Each static final array must be assigned exactly once on every path through this block,
        // so dropping or repeating an assignment here stops the class from compiling.
        mapAttrs = new int[]{16843065, 2130903686, 2130903725, 2130903978, 2130904219, 2130904221, 2130904507, 2130904510, 2130904515};
        dialogAttrs = new int[]{2130903303, 2130903941, 2130904199};
        footerAttrs = new int[]{2130903153, 2130903530, 2130903741, 2130903742, 2130903747, 2130903748, 2130903753, 2130903754, 2130903755, 2130903767, 2130903768, 2130903769, 2130903781, 2130903970};
        // Its single value is also the second entry of dialogAttrs; the two arrays are separate
        // objects, so sharing a value does not link them.
        bannerAttrs = new int[]{2130903941};
        rippleAttrs = new int[]{2130903182};
        tooltipAttrs = new int[]{2130903426, 2130903427, 2130903428, 2130903429, 2130903430, 2130903432, 2130903433, 2130903434, 2130903435, 2130903436};
        // The first five values match the first five of listAttrs; the two arrays diverge at the
        // sixth entry.
        headerAttrs = new int[]{16843039, 16843040, 16843840, 2130903153, 2130903177, 2130903425, 2130904205, 2130904213};
        navAttrs = new int[]{16843039, 2130903093, 2130903122, 2130903150, 2130903153, 2130903154, 2130903530, 2130903959, 2130904205, 2130904213};
        // Holds 27 values in a run of consecutive ids that skips only 2130904369 and 2130904372.
        colorAttrs = new int[]{2130904347, 2130904348, 2130904349, 2130904350, 2130904351, 2130904352, 2130904353, 2130904354, 2130904355, 2130904356, 2130904357, 2130904358, 2130904359, 2130904360, 2130904361, 2130904362, 2130904363, 2130904364, 2130904365, 2130904366, 2130904367, 2130904368, 2130904370, 2130904371, 2130904373, 2130904374, 2130904375};
        layoutAttrs = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903655, 2130903664, 2130904381, 2130904437};
        gravityAttrs = new int[]{2130904431};
        // Its first value, 16842804, also opens itemAttrs and panelAttrs.
        fontAttrs = new int[]{16842804, 2130903547, 2130903548};
        systemAttrs = new int[]{16842964, 16843919, 16844096, 2130903530, 2130903566, 2130903880, 2130903881, 2130903882, 2130904283};
        searchAttrs = new int[]{2130903142, 2130903155, 2130903156, 2130903157, 2130903158, 2130903159, 2130903161, 2130903162, 2130903163, 2130903164, 2130903165, 2130903166, 2130903167, 2130903168, 2130903169, 2130903699, 2130903700, 2130903961, 2130904052, 2130904054, 2130904541, 2130904542};
        tabAttrs = new int[]{2130903874, 2130903875, 2130903876};
        sliderAttrs = new int[]{16843072, 2130903394, 2130903745};
        listAttrs = new int[]{16843039, 16843040, 16843840, 2130903153, 2130903177, 2130903178, 2130903179, 2130903180, 2130903181, 2130903183, 2130903184, 2130903185, 2130903186, 2130903672, 2130903910, 2130903911, 2130903912, 2130904072, 2130904074, 2130904075, 2130904078, 2130904205, 2130904213, 2130904218};
        itemAttrs = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903262, 2130903263, 2130903267, 2130903268, 2130903271, 2130903272, 2130903273, 2130903275, 2130903276, 2130903277, 2130903278, 2130903279, 2130903280, 2130903281, 2130903286, 2130903287, 2130903288, 2130903290, 2130903306, 2130903307, 2130903308, 2130903309, 2130903310, 2130903311, 2130903312, 2130903549, 2130903687, 2130903704, 2130903709, 2130904167, 2130904205, 2130904213, 2130904226, 2130904426, 2130904445};
        chipAttrs = new int[]{2130903726, 2130903728, 2130903729};
        cardAttrs = new int[]{2130903302, 2130903305};
        badgeAttrs = new int[]{2130903175, 2130903176};
        buttonAttrs = new int[]{16842766, 2130903153, 2130903154, 2130903190, 2130903530, 2130903549, 2130903605, 2130903606, 2130903687, 2130903701, 2130903963, 2130904131, 2130904167, 2130904205, 2130904213, 2130904226, 2130904536};
        // Consists only of the first value of badgeAttrs.
        fabAttrs = new int[]{2130903175};
        dividerAttrs = new int[]{16843017, 16843264, 2130903668};
        toolbarAttrs = new int[]{16843296, 16843916, 2130904235, 2130904236, 2130904237, 2130904238};
        menuAttrs = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903153, 2130903154, 2130903431, 2130903530, 2130903702, 2130903705, 2130903706, 2130903707, 2130903710, 2130903711, 2130904167, 2130904205, 2130904213, 2130904318, 2130904319, 2130904492};
        spinnerAttrs = new int[]{16842766, 2130903260, 2130904198, 2130904242};
        switchAttrs = new int[]{16843277, 2130903465, 2130903466, 2130903467, 2130903468, 2130904048, 2130904149, 2130904570, 2130904571, 2130904572};
        // Starts with the same four consecutive values that follow the first entry of menuAttrs.
        progressAttrs = new int[]{16843191, 16843192, 16843193, 16843194, 2130903743, 2130903756, 2130903757, 2130903764, 2130903765, 2130903769};
        textAttrs = new int[]{16843015, 2130903215, 2130903217, 2130903219, 2130903220, 2130903225, 2130903250, 2130903269, 2130903553, 2130903560, 2130904538};
        // Both values also appear, in the same order, in textAttrs.
        iconAttrs = new int[]{2130903225, 2130904538};
        // This pair also sits side by side in headerAttrs, navAttrs, listAttrs, itemAttrs,
        // buttonAttrs, menuAttrs and motionAttrs, while calendarAttrs holds only the first of the
        // two.
        labelAttrs = new int[]{2130904205, 2130904213};
        sheetAttrs = new int[]{16843958, 16844159, 2130903887};
        // Differs from sheetAttrs only in its first value; the last two entries are the same.
        panelAttrs = new int[]{16842804, 16844159, 2130903887};
        pickerAttrs = new int[]{2130903906, 2130903908, 2130904041, 2130904327, 2130904477};
        calendarAttrs = new int[]{16843093, 16843097, 16843173, 2130903909, 2130904205};
        // At 72 values this is the longest array. It is assigned last, but it could sit anywhere
        // in the block because no assignment depends on another.
        motionAttrs = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903198, 2130903199, 2130903200, 2130903201, 2130903202, 2130903203, 2130903204, 2130903205, 2130903206, 2130903207, 2130903208, 2130903443, 2130903444, 2130903445, 2130903446, 2130903447, 2130903448, 2130903539, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544, 2130903545, 2130903546, 2130903554, 2130903555, 2130903556, 2130903557, 2130903558, 2130903559, 2130903561, 2130903562, 2130903567, 2130903682, 2130903683, 2130903684, 2130903685, 2130903691, 2130903693, 2130903695, 2130903696, 2130904083, 2130904084, 2130904085, 2130904086, 2130904087, 2130904099, 2130904100, 2130904101, 2130904127, 2130904128, 2130904129, 2130904205, 2130904213, 2130904266, 2130904267, 2130904268, 2130904269, 2130904270, 2130904271, 2130904272, 2130904332, 2130904333, 2130904334};
    }
}
