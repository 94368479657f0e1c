package unnamed

class LoanStatusResult
