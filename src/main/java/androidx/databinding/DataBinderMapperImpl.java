package androidx.databinding;

/**
 * The mapper that the runtime's DataBindingUtil creates by this name (generated per app by the
 * Android build, left out of the runtime AAR): it merges the app's binding mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(new com.dratelin.utils.DataBinderMapperImpl());
        addMapper(new com.dratelin.main.DataBinderMapperImpl());
        addMapper(new com.dratelin.selection.DataBinderMapperImpl());
        addMapper(new com.dratelin.home.DataBinderMapperImpl());
        addMapper(new com.dratelin.mycard.DataBinderMapperImpl());
        addMapper(new com.dratelin.schedule.DataBinderMapperImpl());
        addMapper(new com.dratelin.weeklyplan.DataBinderMapperImpl());
        addMapper(new com.dratelin.mailbox.DataBinderMapperImpl());
        addMapper(new com.dratelin.notification.DataBinderMapperImpl());
        addMapper(new com.dratelin.courses.DataBinderMapperImpl());
        addMapper(new com.dratelin.calendar.DataBinderMapperImpl());
        addMapper(new com.dratelin.asessments.DataBinderMapperImpl());
        addMapper(new com.dratelin.profile.DataBinderMapperImpl());
        addMapper(new com.dratelin.discussionrooms.DataBinderMapperImpl());
        addMapper(new com.dratelin.chat.DataBinderMapperImpl());
        addMapper(new com.dratelin.vcr.DataBinderMapperImpl());
        addMapper(new com.dratelin.sms.DataBinderMapperImpl());
        addMapper(new com.dratelin.attendance.DataBinderMapperImpl());
        addMapper(new com.dratelin.behaviours.DataBinderMapperImpl());
        addMapper(new com.dratelin.support.DataBinderMapperImpl());
        addMapper(new com.dratelin.assignments.DataBinderMapperImpl());
        addMapper(new com.dratelin.digitallibrary.DataBinderMapperImpl());
        addMapper(new com.dratelin.attachment.DataBinderMapperImpl());
        addMapper(new com.dratelin.callchild.DataBinderMapperImpl());
        addMapper(new com.dratelin.eportfolio.DataBinderMapperImpl());
    }
}
