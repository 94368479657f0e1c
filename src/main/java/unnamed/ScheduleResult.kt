package unnamed

class ScheduleResult
