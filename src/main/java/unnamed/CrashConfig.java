/*
 * Mutable holder of crash-reporting settings kept in public fields with default values:
 * directories, size and count limits, timeouts, retry counts and feature switches. Nothing here
 * checks or reads the fields, so callers read and set them directly. An instance has all defaults,
 * has only the tag changed, or is a field-by-field copy of another instance.
 */
package unnamed;

public class CrashConfig {
    /**
     * Default tag; the one-argument constructor replaces only this field.
     */
    public String tag = "CrashSDK";
    /**
     * Server address, user name, extra info and native directory start as null until a caller sets
     * them.
     */
    public String serverUrl = null;
    public String userName = null;
    public String extraInfo = null;
    public String tagDir = "crashsdk/tags";
    public String logDir = "crashsdk/logs";
    public String nativeDir = null;

    public int maxLogCount = 20;
    public int maxTagCount = 10;
    public int sendTimeoutMs = 1500;
    public int connectTimeoutMs = 3000;
    public int minIntervalMs = 500;
    public int retryDelayMs = 1000;
    public int sessionTimeoutMs = 60000;
    public int maxRecordBytes = 32000;

    public boolean enableAnr = false;
    public boolean enableJava = true;
    public boolean enableNative = true;
    public boolean debugMode = false;
    public boolean enableUpload = false;
    public boolean enableFileLog = true;
    public boolean enableNetwork = true;
    public boolean enableDump = true;

    public String compressSuffix = ".gz";
    /**
     * 1 << 20 is 1048576 bytes.
     */
    public int maxFileBytes = 1 << 20;
    /**
     * 819200 is 800 * 1024 bytes.
     */
    public int maxCacheBytes = 819200;
    /**
     * Computed once from the default maxFileBytes when the object is built: 1048576 * 3 / 2 =
     * 1572864. It does not follow later changes to maxFileBytes, so both have to be set when the
     * file limit changes.
     */
    public long maxTotalBytes = (long) maxFileBytes * 3 / 2;
    public int maxFileCount = 25;
    public int maxReportCount = 20;

    public int retryCount = 6;
    public int maxRetry = 3;

    public int versionCode = -1;

    public boolean enableSysInfo = true;
    public boolean enableScreenshot = false;
    public boolean enableThreads = false;
    public boolean enableMemory = false;
    public int batchSize = 50;
    public int batchRetries = 3;
    public int cpuSamplePeriod = 15;
    public int maxAnrLines = 10;
    public int anrTimeoutMs = 900;
    public int pollIntervalSec = 300;
    /**
     * 3 * 1048576 = 3145728 bytes; the product is computed as a long.
     */
    public long maxUploadBytes = 3L * (1 << 20);
    public long reserveBytes = 0;
    public long pidFilter = 0x4002;
    public boolean enableHook = false;
    public boolean enableTrace = false;

    public boolean enableCompress = true;
    public boolean enableEncrypt = true;
    public int logLevel = 2;
    public boolean enableRootCheck = false;
    public boolean enableProxy = false;
    public boolean enableBackground = true;
    public boolean enableSafeMode = false;

    public CrashConfig() {
    }

    /**
     * Every field except tag keeps its default; a null tag is stored as is.
     */
    public CrashConfig(String tag) {
        this.tag = tag;
    }

    /**
     * Copies each field of other in turn. Every field is a primitive or an immutable String, so
     * the copy shares no mutable state with the source. maxTotalBytes is copied rather than
     * recomputed, so it keeps the source's value. A null argument throws NullPointerException at
     * the first field read. A field added to the class has to be copied here too, or copies fall
     * back to its default.
     */
    public CrashConfig(CrashConfig other) {
        this.tag = other.tag;
        this.serverUrl = other.serverUrl;
        this.userName = other.userName;
        this.extraInfo = other.extraInfo;
        this.tagDir = other.tagDir;
        this.logDir = other.logDir;
        this.nativeDir = other.nativeDir;
        this.maxLogCount = other.maxLogCount;
        this.maxTagCount = other.maxTagCount;
        this.sendTimeoutMs = other.sendTimeoutMs;
        this.connectTimeoutMs = other.connectTimeoutMs;
        this.minIntervalMs = other.minIntervalMs;
        this.retryDelayMs = other.retryDelayMs;
        this.sessionTimeoutMs = other.sessionTimeoutMs;
        this.maxRecordBytes = other.maxRecordBytes;
        this.enableAnr = other.enableAnr;
        this.enableJava = other.enableJava;
        this.enableNative = other.enableNative;
        this.debugMode = other.debugMode;
        this.enableUpload = other.enableUpload;
        this.enableFileLog = other.enableFileLog;
        this.enableNetwork = other.enableNetwork;
        this.enableDump = other.enableDump;
        this.compressSuffix = other.compressSuffix;
        this.maxFileBytes = other.maxFileBytes;
        this.maxCacheBytes = other.maxCacheBytes;
        this.maxTotalBytes = other.maxTotalBytes;
        this.retryCount = other.retryCount;
        this.maxRetry = other.maxRetry;
        this.maxFileCount = other.maxFileCount;
        this.maxReportCount = other.maxReportCount;
        this.versionCode = other.versionCode;
        this.enableSysInfo = other.enableSysInfo;
        this.enableScreenshot = other.enableScreenshot;
        this.enableThreads = other.enableThreads;
        this.enableMemory = other.enableMemory;
        this.batchSize = other.batchSize;
        this.batchRetries = other.batchRetries;
        this.cpuSamplePeriod = other.cpuSamplePeriod;
        this.maxAnrLines = other.maxAnrLines;
        this.anrTimeoutMs = other.anrTimeoutMs;
        this.pollIntervalSec = other.pollIntervalSec;
        this.maxUploadBytes = other.maxUploadBytes;
        this.reserveBytes = other.reserveBytes;
        this.pidFilter = other.pidFilter;
        this.enableHook = other.enableHook;
        this.enableTrace = other.enableTrace;
        this.enableCompress = other.enableCompress;
        this.enableEncrypt = other.enableEncrypt;
        this.logLevel = other.logLevel;
        this.enableRootCheck = other.enableRootCheck;
        this.enableProxy = other.enableProxy;
        this.enableBackground = other.enableBackground;
        this.enableSafeMode = other.enableSafeMode;
    }
}
