package unnamed

class HistoryListResult
