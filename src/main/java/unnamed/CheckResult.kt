package unnamed

class CheckResult
