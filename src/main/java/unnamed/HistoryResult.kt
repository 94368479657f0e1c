package unnamed

class HistoryResult
