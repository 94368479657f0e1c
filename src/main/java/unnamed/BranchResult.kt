package unnamed

class BranchResult
