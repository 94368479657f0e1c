package unnamed

class CancelResult
