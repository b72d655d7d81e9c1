// Stand-in for LeanCloud's AVNull: an empty answer.
package cn.leancloud.types;

public class AVNull {
}
