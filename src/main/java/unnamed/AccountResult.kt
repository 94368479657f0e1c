package unnamed

class AccountResult
