package unnamed

/** Answer of the drag-start dialog of the card list. */
interface DragOkListener {
    fun onDragOkClick(dragStartMode: Int)
}
