package unnamed

class IssueResult
