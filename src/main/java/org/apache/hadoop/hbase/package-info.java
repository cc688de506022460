/**
 * Attaches HBase build metadata (version, revision, builder, source location and checksum) to the
 * org.apache.hadoop.hbase package.
 */
@VersionAnnotation(version = "1.2.0-cdh5.8.0", revision = "Unknown", user = "jenkins", date = "Thu Aug 25 09:22:49 PDT 2016", url = "file:///data/jenkins/workspace/generic-binary-tarball-and-maven-deploy/CDH5.8.0-Packaging-HBase-2016-08-25_09-04-34/hbase-1.2.0-cdh5.8.0", srcChecksum = "b910b34d6127cf42495e0a8bf37a0e9e")
package org.apache.hadoop.hbase;
