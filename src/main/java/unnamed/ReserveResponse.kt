package unnamed

class ReserveResponse : TranceResponse()
