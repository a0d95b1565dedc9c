/*
 * Holds a PEM-encoded X.509 certificate as a compile-time string constant, so it can be handed to
 * code that reads certificates from a stream. BaseRetrofitClient is the consumer: it writes this
 * text into an okio Buffer, wraps it as an InputStream and passes it to
 * HttpsUtils.getSslSocketFactory. The resulting SSL parameters then decide which server
 * certificates the shared OkHttpClient accepts. Because the value is const, it is inlined at each
 * use site, so changing it needs a rebuild of every module that reads it.
 */
package com.gl.baselibrary.config

object Constants {
    //CER_GALLOPWAY
    const val CER_GALLOPWAY =
        "-----BEGIN CERTIFICATE-----\n" +
                "MIIFjjCCBHagAwIBAgIQCv46DbQc7fWLugAvKHQqvjANBgkqhkiG9w0BAQsFADBu\n" +
                "MQswCQYDVQQGEwJVUzEVMBMGA1UEChMMRGlnaUNlcnQgSW5jMRkwFwYDVQQLExB3\n" +
                "d3cuZGlnaWNlcnQuY29tMS0wKwYDVQQDEyRFbmNyeXB0aW9uIEV2ZXJ5d2hlcmUg\n" +
                "RFYgVExTIENBIC0gRzEwHhcNMjAwMzA5MDAwMDAwWhcNMjEwMzA5MTIwMDAwWjAe\n" +
                "MRwwGgYDVQQDExNzdGF0aWMueW9ob29pbmMuY29tMIIBIjANBgkqhkiG9w0BAQEF\n" +
                "AAOCAQ8AMIIBCgKCAQEAlLKEtU3oRm/1/z9lIIV07FSQYL3d6NSBU65YeHIZHAnh\n" +
                "imJx0cbCpgatDa4AATGJGvJp4CvbMLzwPeFfvj05HCP4lhHpip9sGZpjpg/u8MHF\n" +
                "rvAK9SI40llmJp9jvHcyfgjbSnYsUPsDrTXNw0MZo4n1o8qpw/FBn/f2zG7qT3II\n" +
                "PlUsWCmADIHGuyq56trw2YqRGuF/+Jey2dE0/DKWYDguK3K2cCww8SN+NW9ygBpl\n" +
                "Gct9pqZqYlXrSRQm6ivFO2C0cXCvjNiJRWS8O1cqLT04b0ccIpdy4UtNzuZU2MiI\n" +
                "DZZovLSFOfUdL6yeRrIIrVSWzyP2oJmAVk7hSsG5XwIDAQABo4ICdjCCAnIwHwYD\n" +
                "VR0jBBgwFoAUVXRPsnJP9WC6UNHX5lFcmgGHGtcwHQYDVR0OBBYEFE7GhMk3+Qdo\n" +
                "TA3+SpX1HdJTZokjMB4GA1UdEQQXMBWCE3N0YXRpYy55b2hvb2luYy5jb20wDgYD\n" +
                "VR0PAQH/BAQDAgWgMB0GA1UdJQQWMBQGCCsGAQUFBwMBBggrBgEFBQcDAjBMBgNV\n" +
                "HSAERTBDMDcGCWCGSAGG/WwBAjAqMCgGCCsGAQUFBwIBFhxodHRwczovL3d3dy5k\n" +
                "aWdpY2VydC5jb20vQ1BTMAgGBmeBDAECATCBgAYIKwYBBQUHAQEEdDByMCQGCCsG\n" +
                "AQUFBzABhhhodHRwOi8vb2NzcC5kaWdpY2VydC5jb20wSgYIKwYBBQUHMAKGPmh0\n" +
                "dHA6Ly9jYWNlcnRzLmRpZ2ljZXJ0LmNvbS9FbmNyeXB0aW9uRXZlcnl3aGVyZURW\n" +
                "VExTQ0EtRzEuY3J0MAkGA1UdEwQCMAAwggEDBgorBgEEAdZ5AgQCBIH0BIHxAO8A\n" +
                "dQB9PvL4j/+IVWgkwsDKnlKJeSvFDngJfy5ql2iZfiLw1wAAAXC+IL97AAAEAwBG\n" +
                "MEQCIB79UKUGvC2Y86KC3dcc4wwHXjjo79VBhw8OmACoOQ1+AiBeGMugPVYumokr\n" +
                "LJoH7dwivXf31jJB11lSAzXFC0bxsQB2AFzcQ5L+5qtFRLFemtRW5hA3+9X6R9yh\n" +
                "c5SyXub2xw7KAAABcL4gv3sAAAQDAEcwRQIhAOTKJnH9/QOAB5zj4XR3zEZ10eST\n" +
                "vrgy+Efq/NamBT+2AiAHLIvwjJgty7Kg5rNNzHWn29KDDaqfreLgWDUYmbz4+jAN\n" +
                "BgkqhkiG9w0BAQsFAAOCAQEAmz8k/BoR4rs4N0CexkyXgpL+0EZtZ9B0Fno0txxV\n" +
                "ofLhJCabWQNg3tqOUhLe6wWpXzHTDejI0TWD4P9K3ygTnYw1vih030VVuGNnkaLp\n" +
                "wLCa71N6LiHvL9cpnvIANk0sGZB/0cLgTz2vH230TAZ2n6fKwpZdJhfamDwyZG1A\n" +
                "RdzrYwkwG16v6o4sRPUdF+vPux//bLCz3WCZRJogGPmrH/Pee0rdidC8UQ1kB9+n\n" +
                "mqak3XmhGnwM0gf5vQJ0ptindu37o08Qle0HiGQtou3E7ElxslnlaAu4RmrEt6Bw\n" +
                "0OasORc4bdD24GXdchR7D610lF1/kiT4dK8Lz5VQy/2nsQ==\n" +
                "-----END CERTIFICATE-----\n"
}
