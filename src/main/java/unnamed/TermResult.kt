package unnamed

class TermResult
