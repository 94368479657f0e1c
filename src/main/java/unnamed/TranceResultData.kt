package unnamed

class TranceResultData : TranceResponse()
