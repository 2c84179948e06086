package pelravex.com.huanzhe.module_hnlgb;

/**
 * Seeing a doctor, opened from the home tab: the hospitals to book a visit at, as
 * LgbHospitalsActivity shows them.
 */
public class DoctorHnlgbActivity extends LgbHospitalsActivity {
}
