package app.main.core.chat.widget.input

/**
 * Controller of the chat input panel. The chat screen keeps a slot for one; none is set yet.
 */
class InputPanelController
