package unnamed

class LimitListResult
