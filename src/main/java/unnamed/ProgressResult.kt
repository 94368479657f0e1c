package unnamed

class ProgressResult
