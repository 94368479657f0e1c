package unnamed

class AccountInfo
