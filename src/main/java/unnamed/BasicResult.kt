package unnamed

class BasicResult
