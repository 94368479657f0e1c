package unnamed

class StatementResult
