package unnamed

class SummaryResult
