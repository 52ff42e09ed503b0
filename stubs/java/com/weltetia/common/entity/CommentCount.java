// Stand-in for the host SDK's comment-count record; the project only holds lists of it.
package com.weltetia.common.entity;

public class CommentCount {
}
