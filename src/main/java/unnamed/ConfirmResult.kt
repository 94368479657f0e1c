package unnamed

class ConfirmResult
