package cn.jiguang.api;

/** Stand-in for the JCore SDK's logger base: a logger names the tag its lines go under. */
public abstract class BaseLogger {

    public abstract String getCommonTag();
}
