package unnamed

class AccountListResult
