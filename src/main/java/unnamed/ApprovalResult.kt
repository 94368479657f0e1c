package unnamed

class ApprovalResult
