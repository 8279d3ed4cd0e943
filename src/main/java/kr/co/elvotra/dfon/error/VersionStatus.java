package kr.co.elvotra.dfon.error;

/**
 * 앱 버전 확인 결과 (AppUtils.checkAppVersion)
 */
public final class VersionStatus {
    // 버전 확인 불가
    public static final int UNKNOWN = -1;
    // 최신 버전
    public static final int LATEST = 0;
    // 선택 업데이트
    public static final int OPTIONAL_UPDATE = 1;
    public static final int SELECT_UPDATE = OPTIONAL_UPDATE;
    // 강제 업데이트
    public static final int REQUIRED_UPDATE = 2;
    public static final int FORCE_UPDATE = REQUIRED_UPDATE;
}
