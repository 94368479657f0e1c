package unnamed

class AgreementResult
