package unnamed

class CancelPaymentData : TranceResponse()
