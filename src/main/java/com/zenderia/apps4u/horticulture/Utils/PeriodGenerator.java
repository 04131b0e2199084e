/*
 * Turns the gap between a reference age and a current age, in days, into an alarm time in epoch
 * milliseconds counted from now.
 */
package com.zenderia.apps4u.horticulture.Utils;

import org.joda.time.DateTime;

public class PeriodGenerator {
    public int getAgeDifference(int ReferenceAge,int CurrentAge){
        int AgeDifference = ReferenceAge-CurrentAge;
        return AgeDifference;
    }
    public long getAlarmTime(int ReferenceAge,int CurrentAge,int OffsetMins){
        long alarmTime;
        int AgeDifference = getAgeDifference(ReferenceAge,CurrentAge);
        DateTime currentDate = new DateTime();
        DateTime futureDate;
        // A positive gap fires that many days ahead plus OffsetMins, e.g. gap 3 and offset 30 give
        // now + 3 days + 1,800,000 ms; gaps of 0 and -1 fire two minutes from now; any lower gap
        // returns 0.
        if (AgeDifference > 0){
            futureDate = currentDate.plusDays(AgeDifference);
            alarmTime = futureDate.getMillis()+(OffsetMins*60*1000);
        }else if (AgeDifference == 0){
            futureDate = currentDate.plusDays(0);
            alarmTime = futureDate.getMillis()+(2*60*1000);
        }else if (AgeDifference == -1){
            futureDate = currentDate.plusDays(0);
            alarmTime = futureDate.getMillis()+(2*60*1000);
        }else {
            alarmTime = 0;
        }
        return alarmTime;
    }
}
