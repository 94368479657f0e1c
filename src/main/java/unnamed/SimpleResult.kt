package unnamed

class SimpleResult
