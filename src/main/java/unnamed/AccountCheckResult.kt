package unnamed

class AccountCheckResult
