/**
 * A Widget subclass whose constructor takes a tile, rectangle, column and row but stores none of
 * them.
 */
final class GridWidget extends Widget {
  GridWidget(SpriteSwarm tile, Rect rect, int col, int row) {
  }
}
