package android.media;

/** Stands in for the platform interface of older Androids, so the music page binds its service. */
public interface IRemoteControlDisplay {
}
