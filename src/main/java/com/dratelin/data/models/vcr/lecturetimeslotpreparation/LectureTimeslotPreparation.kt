package com.dratelin.data.models.vcr.lecturetimeslotpreparation

/**
 * A lecture with its timeslot and preparation.
 */
class LectureTimeslotPreparation
