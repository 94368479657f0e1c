package unnamed

class PaymentResult
