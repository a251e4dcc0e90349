package carousel;

/**
 * One line that CarouselDebugDecoration draws; nothing fills its list, so no caller shows its members.
 */
final class DebugLine {
}
