package unnamed

class LimitResult
