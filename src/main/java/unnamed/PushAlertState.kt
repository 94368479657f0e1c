package unnamed

class PushAlertState
