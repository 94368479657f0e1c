package unnamed

class SupportResult
