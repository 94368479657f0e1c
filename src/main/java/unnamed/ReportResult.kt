package unnamed

class ReportResult
