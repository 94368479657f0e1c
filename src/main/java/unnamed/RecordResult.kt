package unnamed

class RecordResult
