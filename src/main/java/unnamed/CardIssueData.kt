package unnamed

class CardIssueData
