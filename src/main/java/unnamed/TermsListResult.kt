package unnamed

class TermsListResult
