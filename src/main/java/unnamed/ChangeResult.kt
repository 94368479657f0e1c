package unnamed

class ChangeResult
