package unnamed

class LoanResult
